// Stand-in for the rendering engine's repository of a control (a native engine, not served by a
// registry); the control only asks for it.
package data

class Repository
