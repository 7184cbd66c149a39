package tm.malbazar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tm.malbazar.activities.HomeActivity;
import tm.malbazar.startup.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final TestRule calls = Host.callsEndWithTheTest();

    @Test
    public void launcherFadesIntoHomeWithTheServersAds() throws Exception {
        Activity splash = Host.launch();
        assertTrue(splash instanceof SplashActivity);
        Host.idle(Duration.ofSeconds(3));
        Activity home = Host.follow(splash);
        assertTrue(home instanceof HomeActivity);
        assertTrue(splash.isFinishing());
        RecyclerView latest = home.findViewById(R.id.latestRecycler);
        assertTrue(Host.idleUntil(() -> latest.getAdapter() != null && latest.getAdapter().getItemCount() > 0));
        assertEquals("Mal Bazar", home.getTitle().toString());
        latest.measure(0, 0);
        latest.layout(0, 0, 1000, 1000);
        TextView name = latest.getChildAt(0).findViewById(R.id.bildirisAdy);
        assertTrue(Host.server().rows("ad").stream()
                .anyMatch(ad -> name.getText().toString().startsWith(ad.get("ads_name"))));
    }
}
