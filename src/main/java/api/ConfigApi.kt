package api

/** A Retrofit service of the backend; its calls are added with the screens that make them. */
interface ConfigApi
