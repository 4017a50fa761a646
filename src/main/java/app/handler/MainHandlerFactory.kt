package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

/**
 * Creates asynchronous handlers and eagerly builds the main-thread dispatcher.
 */
public object MainHandlerFactory {

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // A failure to build the main-thread dispatcher is swallowed
        runCatching {
            createMainHandler(Looper.getMainLooper()).asCoroutineDispatcher()
        }.getOrNull()
    }

    /**
     * Creates an asynchronous handler for [looper], or a plain one if no async constructor exists.
     */
    @JvmStatic
    public fun createMainHandler(looper: Looper): Handler = if (Build.VERSION.SDK_INT >= 28) {
        // API 28 added Handler.createAsync; a null receiver invokes it as a static method.
        Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            .invoke(null, looper) as Handler
    } else {
        // Older releases try the hidden async constructor, whose messages are not held by sync
        // barriers. Only NoSuchMethodException falls back to a plain handler.
        try {
            Handler::class.java
                // With async constructor
                .getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType,
                )
                .newInstance(
                    looper,
                    null,
                    true,
                ) as Handler
        } catch (e: NoSuchMethodException) {
            // Default constructor
            Handler(looper)
        }
    }
}
