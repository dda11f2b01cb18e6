/*
 * Holds two mutable indexes: a parent position and a click position.
 */
package ui.panel

data class LastClick(var parentPosition: Int, var clickPosition: Int)
