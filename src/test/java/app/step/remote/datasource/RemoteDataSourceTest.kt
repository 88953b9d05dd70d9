/*
 * Checks how RemoteDataSource turns server answers into ResultData. setUp points the "api.url.2"
 * property at the test server's port before any call, and tearDown stops the server and clears the
 * property. The tests expect code 200 to give Success. Other codes, and a server that is down,
 * should give an Error wrapping an IOException whose message ends with the server's message. SMS
 * outcomes should also appear as toasts.
 */
package app.step.remote.datasource

import com.jy.step.shuxin.bean.FeedbackBean
import com.jy.step.shuxin.bean.base.ResultData
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.IOException
import java.net.InetSocketAddress

/** Calls RemoteDataSource against a local server of the test's own, which gives the answer set here. */
@RunWith(RobolectricTestRunner::class)
class RemoteDataSourceTest {
    /**
     * Port 0 lets the system pick a free port, which setUp reads back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private var answer = ""

    @Before
    fun setUp() {
        // Every path gets HTTP 200 with the current answer, so the code inside the JSON, not the
        // HTTP status, decides the outcome.
        server.createContext("/") { exchange ->
            val bytes = answer.toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        System.setProperty("api.url.2", "http://127.0.0.1:${server.address.port}/")
    }

    @After
    fun tearDown() {
        server.stop(0)
        System.clearProperty("api.url.2")
    }

    private fun feedback() = runBlocking { RemoteDataSource().feedback(FeedbackBean("more routes", "13800000000")) }

    private fun sms() = runBlocking { RemoteDataSource().getSMS(mapOf("phone" to "13800000000")) }

    /**
     * An empty suffix checks only that the result is an Error holding an IOException.
     */
    private fun assertError(result: ResultData<*>, endsWith: String) {
        val exception = (result as ResultData.Error).exception
        assertTrue(exception is IOException)
        assertTrue(exception.message!!, exception.message!!.endsWith(endsWith))
    }

    @Test
    fun feedbackIsSuccessOnCode200AndAnErrorWithTheServersMessageOtherwise() {
        answer = """{"code":200,"message":"success","data":"1"}"""
        assertEquals(ResultData.Success("1"), feedback())

        answer = """{"code":400,"message":"反馈内容不能为空","data":null}"""
        assertError(feedback(), "反馈内容不能为空")
    }

    @Test
    fun smsToastsTheOutcomeAndIsSuccessOnlyOnCode200() {
        answer = """{"code":200,"message":"success","data":null}"""
        assertTrue(sms() is ResultData.Success)
        assertEquals("短信发送成功", ShadowToast.getTextOfLatestToast())

        answer = """{"code":400,"message":"手机号格式不正确","data":null}"""
        assertError(sms(), "手机号格式不正确")
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aServerThatIsDownGivesErrorsAndNoCrash() {
        // Stopping the server first makes the next connection fail, which exercises the failure
        // path.
        server.stop(0)
        assertError(feedback(), "")
        assertError(sms(), "")
    }
}
