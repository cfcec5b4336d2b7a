/*
 * Robolectric test of ServerNotificationResolver, built from the push's IntentTypeFactoryImpl
 * type, a MainActivity that is created but not started, and an AppNavigator proxy that logs calls.
 * Every push must clear the stack. For the pack and category pushes, the actions are run and the
 * navigator calls compared in order. The gift push is only checked for two actions, the second an
 * ObviRiaIntentAction.
 */
package app.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.activities.navigation.intent.actions.IntentAction;
import com.rentania.mpuzzle.android.activities.navigation.intent.actions.ObviRiaIntentAction;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import intent.IntentTypeFactoryImpl;
import intent.ServerNotificationIntent;

/**
 * Tapping a server push: the push's extras, read from the launch intent the way MainActivity's
 * intent processor reads them, reset the navigation and open the screen the push names: a pack
 * ("packID") opens its product screen, a shop category ("shopCategoryID") that category, and a gift
 * push (push_category 13) the gift dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerNotificationResolverTest {

    private final List<String> calls = new ArrayList<>();
    /**
     * Records every navigator call as its name plus arguments, e.g. showTabFragment[7, null], and
     * returns null, so no real navigation happens.
     */
    private final AppNavigator navigator = (AppNavigator) Proxy.newProxyInstance(
            AppNavigator.class.getClassLoader(), new Class<?>[]{AppNavigator.class},
            (proxy, method, args) -> {
                calls.add(method.getName() + (args == null ? "[]" : Arrays.toString(args)));
                return null;
            });

    private DeepLinkIntentResult resolve(Intent push) {
        ServerNotificationIntent type = (ServerNotificationIntent) new IntentTypeFactoryImpl().getIntentType(push);
        DeepLinkIntentResult result = new ServerNotificationResolver(type,
                Robolectric.buildActivity(MainActivity.class).get(), navigator).resolve().blockingGet();
        assertTrue(result.isClearStack());
        return result;
    }

    @Test
    public void pushOpensNamedScreen() {
        for (IntentAction action : resolve(new Intent().putExtra("packID", "00000102")).getActions()) {
            // Actions run in their given order, so the log shows the first call before the screen
            // call.
            action.execute();
        }
        assertEquals(Arrays.asList("openDetails[null]", "showTextDialog[00000102, PushNotification]"), calls);

        // Cleared so the category push is compared only on its own calls.
        calls.clear();
        for (IntentAction action : resolve(new Intent().putExtra("shopCategoryID", "7")).getActions()) {
            action.execute();
        }
        assertEquals(Arrays.asList("openDetails[null]", "showTabFragment[7, null]"), calls);

        // The gift actions are only counted and type-checked, not executed.
        IntentAction[] gift = resolve(new Intent().putExtra("push_category", "13").putExtra("packID", "bonus"))
                .getActions();
        assertEquals(2, gift.length);
        assertTrue(gift[1] instanceof ObviRiaIntentAction);
    }
}
