package ui

/**
 * A receiver of the clicks that app.click.ActionClickListener hands on with action 1.
 */
interface ClickTarget {
    fun handleClick()
}
