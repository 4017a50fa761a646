/*
 * Sends a quote and its type to a remote form endpoint as a coroutine body and returns whether the
 * exchange finished without an exception. The instance holds the two strings. Calling create makes
 * a copy bound to a new continuation, and invoke runs that copy. The blocking network work
 * therefore happens in invokeSuspend, on whichever dispatcher the caller launches it on.
 */
package app.listeners;


import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.ixritro.gardenphotoframes.QuoteReport$send$result$1", f = "QuoteReport.kt", l = {}, m = "invokeSuspend")
public final class QuoteReportSender extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String quote;
    public final String quoteType;

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each run works on a fresh copy built by create with the given continuation, carrying quote
        // and quoteType over.
        return ((QuoteReportSender) create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    // Posts the quote and its type as form data; true when the request went through
    @Override
    public final Object invokeSuspend(Object o) {
        // Rethrows if the resume value carries a failure, so no request starts in that case.
        kotlin.ResultKt.throwOnFailure(o);
        try {
            URL url = new URL("https://apps.example/rkr/quote.php");
            // Names and values are URL-encoded as UTF-8, so spaces or ampersands in the quote stay
            // inside their own key=value pair.
            String data = URLEncoder.encode("Quote", "UTF-8") + "=" + URLEncoder.encode(quote, "UTF-8");
            data += "&" + URLEncoder.encode("Type", "UTF-8") + "=" + URLEncoder.encode(quoteType, "UTF-8");
            URLConnection conn = url.openConnection();
            // Enabling output on an HTTP connection turns the request into a POST with the form
            // data as its body.
            conn.setDoOutput(true);
            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            wr.write(data);
            wr.flush();
            wr.close();
            // Opening the input stream waits for the response, and an HTTP error status throws
            // here, giving false; the body itself is never read.
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            reader.close();
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public QuoteReportSender(String quote, String quoteType, kotlin.coroutines.Continuation<? super QuoteReportSender> continuation) {
        // Arity 2 matches the two-argument Function2 this lambda implements.
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.quote = quote;
        this.quoteType = quoteType;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new QuoteReportSender(quote, quoteType, continuation);
    }
}
