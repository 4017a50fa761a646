package util

// SKELETON (issue 11)
typealias ErrorReportTask = b6.ErrorReporter
