package app.feedback

import com.brivetor.live.m3u8.player.ui.activities.ContactActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * The send button's cooldown, launched after an e-mail is sent: two seconds later the contact
 * screen may send again.
 */
class SendEmailCoroutine(private val activity: ContactActivity, completion: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    private val cooldown: suspend CoroutineScope.() -> Unit = {
        delay(2000)
        activity.canSend = true
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (cooldown as Function2<CoroutineScope, Continuation<Unit>, Any?>).invoke(scope, continuation)
}
