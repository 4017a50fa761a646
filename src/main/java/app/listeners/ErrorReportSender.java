/*
 * Posts one error report as a form-encoded body to a fixed web endpoint and returns whether the
 * exchange completed. It runs as a coroutine body that carries a context, a class name and a
 * message. The report holds the app name with its version name in parentheses, the class name and
 * the message.
 */
package app.listeners;

import android.content.Context;


import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.ixritro.gardenphotoframes.Error$sendError$result$1", f = "Error.kt", l = {}, m = "invokeSuspend")
public final class ErrorReportSender extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final android.content.Context context;
    public final String className;
    public final String errorMessage;

    public ErrorReportSender(android.content.Context context, String className, String errorMessage, kotlin.coroutines.Continuation<? super ErrorReportSender> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.context = context;
        this.className = className;
        this.errorMessage = errorMessage;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs on a fresh copy built by create, not on this instance.
        return ((ErrorReportSender) create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // Copies the three fields into the new instance; the value argument is not used.
        return new ErrorReportSender(this.context, this.className, this.errorMessage, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Context context = this.context;
        // Rethrows if the coroutine was resumed with a failure, before any network work starts.
        kotlin.ResultKt.throwOnFailure(result);
        // Stays false unless every step, through opening the response, succeeds; any exception,
        // such as missing package info or a network error, leads to a false result.
        boolean sent = false;

        try {
            // Each key and value is URL-encoded as UTF-8 and pairs are joined with &. For example,
            // class name "Main" with error "a b" adds ClassName=Main&Error=a+b.
            String data = URLEncoder.encode("AppName", "UTF-8") + "=" + URLEncoder.encode(context.getResources().getString(com.ixritro.gardenphotoframes.R.string.app_name) + " (" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName + ")", "UTF-8");
            String data2 = data + "&" + URLEncoder.encode("ClassName", "UTF-8") + "=" + URLEncoder.encode(this.className, "UTF-8");
            String data3 = data2 + "&" + URLEncoder.encode("Error", "UTF-8") + "=" + URLEncoder.encode(this.errorMessage, "UTF-8");
            URLConnection conn = new URL("https://reports.example/error.php").openConnection();

            // With doOutput set, an HTTP connection sends the request body and uses POST by
            // default.
            conn.setDoOutput(true);
            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            wr.write(data3);
            wr.flush();
            wr.close();
            // For HTTP, getInputStream throws on an error status, so sent becomes true only after
            // a non-error response; the response body is closed unread.
            new BufferedReader(new InputStreamReader(conn.getInputStream())).close();

            sent = true;
        } catch (Exception exception) {
        }

        // The boolean is boxed as the coroutine's result.
        return sent;
    }
}
