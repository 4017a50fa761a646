package util

// The one error reporter, under the name GreetingActivity uses.
typealias ErrorReportTask = b6.ErrorReporter
