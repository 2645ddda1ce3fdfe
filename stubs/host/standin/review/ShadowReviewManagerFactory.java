// Stand-in for the Play Store's review service (not the service): a Robolectric shadow of
// ReviewManagerFactory, installed for every test and run by robolectric.properties. It hands the app
// the review library's own FakeReviewManager, so a review flow runs to its end on this host.
package standin.review;

import android.content.Context;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ReviewManagerFactory.class)
public class ShadowReviewManagerFactory {

    @Implementation
    protected static ReviewManager create(Context context) {
        return new FakeReviewManager(context);
    }
}
