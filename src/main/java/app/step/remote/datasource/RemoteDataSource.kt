/*
 * Sends feedback and SMS requests through RetrofitClient(2) and turns each response into a
 * ResultData. A response code of 200 becomes Success with the response data. Any other code
 * becomes Error wrapping an IOException that carries the server message. The public feedback and
 * getSMS methods run the matching request method inside safeApiCall, and only the SMS path also
 * shows a toast.
 */
package app.step.remote.datasource

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.jljz.ok.utils.ThreadUtils
import com.jy.step.shuxin.api.RetrofitClient
import com.jy.step.shuxin.app.MyApplication
import com.jy.step.shuxin.bean.FeedbackBean
import com.jy.step.shuxin.bean.base.ResultData
import com.jy.step.shuxin.util.safeApiCall
import java.io.IOException
import java.util.Observable

class RemoteDataSource {

    private val mainHandler = Handler(Looper.getMainLooper())

    private val observable = DataSourceObservable()

    class DataSourceObservable : Observable()

    /**
     * 提示
     */
    fun showToast(msg: String) {
        ThreadUtils.runOnUiThread {
            Toast.makeText(MyApplication.CONTEXT, msg, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * 意见反馈
     * */
    suspend fun requestFeedback(body: FeedbackBean): ResultData<String> {
        val result = RetrofitClient(2)
            .service.getFeedResult(body)
        // Only code 200 counts as success. The server message is appended straight after the fixed
        // text with no separator.
        return if (result.code == 200) {
            ResultData.Success(result.data)
        } else ResultData.Error(IOException("Failed to get feedback${result.message}"))
    }

    suspend fun feedback(body: FeedbackBean): ResultData<String> {
        return safeApiCall { requestFeedback(body) }
    }


    /**
     * 获取短信
     * */
    suspend fun requestSMS(bean: Map<String, Any>): ResultData<Any> {
        val result = RetrofitClient(2).service.getSMS(
            bean
        )

        // Both outcomes show a long toast before returning, so callers of getSMS get user-visible
        // feedback without showing it themselves. On failure the toast displays the server message
        // exactly as received.
        return if (result.code == 200) {
            showToast("短信发送成功")
            ResultData.Success(result.data)
        } else {
            showToast(result.message)
            ResultData.Error(IOException("Failed to sms${result.message}"))
        }
    }

    /**
     * Runs requestSMS inside safeApiCall, so the toasts above fire only when that call actually
     * runs requestSMS.
     */
    suspend fun getSMS(bean: Map<String, Any>): ResultData<Any> {
        return safeApiCall { requestSMS(bean) }
    }
}
