/*
 * Requests ad topics from the platform TopicsManager for the ads SDK named in a TopicsRequest, and
 * returns them as a TopicsResult. e builds the request with buildRequest, suspends while getTopics
 * runs, then copies the response. buildRequest is open, so subclasses can add builder fields.
 */
package ads.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint
import androidx.activity.x
import androidx.fragment.app.s_2
import executors.CallbackExecutor
import kotlinx.coroutines.suspendCancellableCoroutine

@SuppressLint("NewApi")
open class TopicsFetcher(@JvmField val topicsManager: TopicsManager) : s_2() {
    override suspend fun e(request: TopicsRequest): TopicsResult {
        val topRequest = buildRequest(request)

        // The coroutine stays suspended until the continuation passed to getTopics through x.f is
        // resumed.
        val response = suspendCancellableCoroutine<GetTopicsResponse> { continuation ->
            topicsManager.getTopics(
                topRequest,
                CallbackExecutor(0),
                x.f(continuation)
            )
        }

        // Each platform topic becomes a TopicEntry with its id, taxonomy version and model
        // version, in response order; no topics gives an empty result.
        val topics = mutableListOf<TopicEntry>().apply {
            response.topics.forEach { topic ->
                add(
                    TopicEntry(
                        topic.topicId,
                        topic.taxonomyVersion,
                        topic.modelVersion
                    )
                )
            }
        }

        return TopicsResult(topics)
    }

    open fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        return GetTopicsRequest.Builder()
            .setAdsSdkName(request.adsSdkName)
            .build()
    }
}
