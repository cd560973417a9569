package app.activity

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

class StartActivityForResultContract :
    c.a_2<Intent, ActivityResult>() {

    override fun a(context: Context, input: Intent): Intent {
        // Input intent is launched unchanged.
        return input
    }

    override fun c(resultCode: Int, intent: Intent?): ActivityResult {
        // The intent may be null; it is wrapped without checks.
        return ActivityResult(resultCode, intent)
    }

    companion object
}
