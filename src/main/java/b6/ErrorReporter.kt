package b6

// SKELETON (issue 11): the one error reporter.
class ErrorReporter {
    fun execute(vararg params: String?) {
    }
}
