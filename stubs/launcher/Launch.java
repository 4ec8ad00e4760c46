// The start example, not a test: does the host's part as a phone would. It starts the YouTube Data
// API stand-in, points the app at it, launches MainActivity under Robolectric as the launcher does,
// waits for All Videos to fill and prints what the screen shows. Run: mvn -q test -Dtest=Launch
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.Welvebex.welvebex.youtubevideos.Activities.MainActivity;
import com.Welvebex.welvebex.youtubevideos.Common.ClassUrl;
import com.Welvebex.welvebex.youtubevideos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import youtube.YouTubeApiStub;

@RunWith(RobolectricTestRunner.class)
public class Launch {
    @SuppressWarnings("unchecked")
    @Test
    public void start() throws Exception {
        YouTubeApiStub stub = YouTubeApiStub.start();
        ClassUrl.url = stub.url();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        RecyclerView list = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0")
                .getView().findViewById(R.id.recyclerview);
        RecyclerView.Adapter rows = list.getAdapter();
        // All Videos has filled once its row count has stood still for a second.
        for (int count = -1, still = 0; still < 20; still = rows.getItemCount() == count ? still + 1 : 0) {
            count = rows.getItemCount();
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println(((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        TabLayout tabs = activity.findViewById(R.id.sliding_tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("[" + tabs.getTabAt(i).getText() + "]");
        }
        for (int i = 0; i < rows.getItemCount(); i++) {
            RecyclerView.ViewHolder row = rows.createViewHolder(list, rows.getItemViewType(i));
            rows.bindViewHolder(row, i);
            System.out.println(((TextView) row.itemView.findViewById(R.id.VideoName)).getText() + "  "
                    + ((TextView) row.itemView.findViewById(R.id.duration)).getText());
        }
        stub.stop();
    }
}
