/*
 * Checks the call classes and result adapters that carry work to a remote work manager. A dynamic
 * proxy stands in for IWorkManagerImpl: it records each method's name and first argument, then
 * answers through the callback passed last. Each call class is invoked with that proxy and a reply
 * object, and the test then reads the bytes from the reply's future. Adapters run on a serial
 * executor over a direct executor. Completing their future therefore delivers the answer to the
 * callback on the calling thread before the next assertion.
 */
package work.remote

import android.os.Parcel
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkInfo
import androidx.work.WorkRequest
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.SerialExecutorImpl
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.multiprocess.IWorkManagerImpl
import androidx.work.multiprocess.IWorkManagerImplCallback
import androidx.work.multiprocess.g_2
import java.lang.reflect.Proxy
import java.util.UUID
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteCallsTest {
    /**
     * Runs each task at once on the caller's thread, so the adapters complete synchronously.
     */
    private val direct = Executor { it.run() }
    private val serial = SerialExecutorImpl(direct)
    /**
     * Pairs of binder method name and first argument, in call order.
     */
    private val received = mutableListOf<Pair<String, Any?>>()

    /** The WorkManager side of the binder: records each call and answers it through the result adapter it gets. */
    private fun service(answer: (IWorkManagerImplCallback) -> Unit) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IWorkManagerImpl::class.java)) { _, method, args ->
            received += method.name to args[0]
            // The callback is taken from the last argument, so the proxy fits any method whose
            // final parameter is the callback. The null return suits void binder methods.
            answer(args.last() as IWorkManagerImplCallback)
            null
        } as IWorkManagerImpl

    /**
     * The adapter is built before the future is set, so it is already listening when the success
     * arrives.
     */
    private fun cancelled(callback: IWorkManagerImplCallback) {
        val operation = SettableFuture.create<Operation.State.SUCCESS>()
        CancelResultAdapter(serial, callback, operation)
        operation.set(Operation.SUCCESS)
    }

    @Test
    fun aRemoteCallReachesItsCallbackThroughTheResultAdapter() {
        val reply = g_2()
        InitCall().invoke(service(::cancelled), reply)

        assertEquals(listOf("cancelUniqueWork" to "InitWorker"), received)
        // A successful cancel reaches the reply as an empty byte array.
        assertArrayEquals(ByteArray(0), reply.future.get())
        // NULL_APPLIER maps the reply to null, so the transformed future yields null without
        // error.
        assertNull(FutureTransforms.transform(reply.future, FutureTransforms.NULL_APPLIER, direct).get())
    }

    @Test
    fun eachCallSendsItsOwnRequest() {
        CloseSessionCall().invoke(service(::cancelled), g_2())
        val request = OneTimeWorkRequest.from(androidx.work.Worker::class.java)
        // The constructor is reached by reflection with a null manager, since only the request
        // list is read in this test.
        val continuation = WorkContinuationImpl::class.java.getConstructor(WorkManagerImpl::class.java, List::class.java)
            .newInstance(null, listOf<WorkRequest>(request))
        val reply = g_2()
        ContinuationCall(continuation).invoke(service { callback ->
            val enqueued = SettableFuture.create<Operation.State.SUCCESS>()
            EnqueueResultAdapter(serial, callback, enqueued)
            enqueued.set(Operation.SUCCESS)
        }, reply)

        assertEquals(listOf("cancelAllWorkByTag", "enqueueContinuation"), received.map { it.first })
        assertEquals("CloseSessionWorker", received[0].second)
        // The continuation travels as the bytes of its parcelable: its name, policy, then its requests.
        val parcel = Parcel.obtain().apply { (received[1].second as ByteArray).let { unmarshall(it, 0, it.size) }; setDataPosition(0) }
        assertEquals(listOf(null, 1, 1, request.stringId), listOf(parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readString()))
        assertArrayEquals(ByteArray(0), reply.future.get())
    }

    @Test
    fun adaptersAnswerEmptyForOperationsAndTheListForWorkInfos() {
        // Builds one adapter on a fresh reply and future, completes the future with result and
        // returns the bytes the reply received.
        fun answer(adapter: (IWorkManagerImplCallback, SettableFuture<Any?>) -> Unit, result: Any?): ByteArray {
            val reply = g_2()
            val future = SettableFuture.create<Any?>()
            adapter(reply, future)
            future.set(result)
            return reply.future.get()
        }
        val empty = listOf(
            answer({ c, f -> StatusResultAdapter(serial, c, f) }, Operation.SUCCESS),
            answer({ c, f -> PruneResultAdapter(serial, c, f) }, Operation.SUCCESS),
            answer({ c, f -> ProgressResultAdapter(serial, c, f) }, Operation.SUCCESS),
            answer({ c, f -> VoidResultAdapter(serial, c, f) }, null),
            answer({ c, f -> VoidOperationAdapter(serial, c, f) }, null),
        )
        // Every operation and void adapter answers with zero bytes.
        assertTrue(empty.all { it.isEmpty() })

        val info = WorkInfo(UUID.randomUUID(), WorkInfo.State.RUNNING, setOf("export"))
        val bytes = answer({ c, f -> WorkInfoListAdapter(serial, c, f) }, listOf(info))
        val parcel = Parcel.obtain().apply { unmarshall(bytes, 0, bytes.size); setDataPosition(0) }
        // The list is written as its size, 1, followed by the info's id string.
        assertEquals(listOf(1, info.id.toString()), listOf(parcel.readInt(), parcel.readString()))
    }

    @Test
    fun failuresReachTheCallbackAndPassThroughTheTransform() {
        val reply = g_2()
        val operation = SettableFuture.create<Operation.State.SUCCESS>()
        CancelResultAdapter(serial, reply, operation)
        // A failed operation reaches the reply as an exception, which the transform passes on
        // instead of applying NULL_APPLIER.
        operation.setException(IllegalStateException("cancel failed"))
        val transformed = FutureTransforms.transform(reply.future, FutureTransforms.NULL_APPLIER, direct)
        val error = assertThrows(ExecutionException::class.java) { transformed.get() }.cause!!
        // The message is the cause's toString, so the class name comes first.
        assertEquals("java.lang.IllegalStateException: cancel failed", error.message)

        // A result of another type than the adapter's is a failure too.
        val wrong = g_2()
        val result = SettableFuture.create<Any?>()
        VoidResultAdapter(serial, wrong, result)
        result.set(Operation.SUCCESS)
        // The cast error surfaces as the cause of the ExecutionException from the reply's future.
        val message = assertThrows(ExecutionException::class.java) { wrong.future.get() }.cause!!.message!!
        assertTrue(message, message.contains("cannot be cast"))
    }
}
