package core

/** Base of the bindings of a view that triggers something (see app.trigger.TriggerBinding). */
interface TriggerBase
