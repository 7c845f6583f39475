package app.core;

import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import coil.Coil;
import coil.request.ErrorResult;
import coil.request.ImageRequest;
import coil.transform.RoundedCornersTransformation;
import kotlin.jvm.functions.Function0;

/** The app's own members under this name: image loading into a view and a focus check. */
public final class MathUtils {
    private MathUtils() {
    }

    /** Loads url into view at width x height with rounded corners; onError runs if it fails. */
    public static void loadImage(ImageView view, String url, int width, int height, int cornerRadius, Function0<?> onError) {
        ImageRequest request = new ImageRequest.Builder(view.getContext())
                .data(url)
                .size(width, height)
                .transformations(new RoundedCornersTransformation(cornerRadius))
                .listener(new ImageRequest.Listener() {
                    @Override
                    public void onError(ImageRequest r, ErrorResult result) {
                        onError.invoke();
                    }
                })
                .target(view)
                .build();
        Coil.imageLoader(view.getContext()).enqueue(request);
    }

    /** Whether view is container or lies inside it. */
    public static boolean isInside(View view, View container) {
        if (view == null) return false;
        if (view == container) return true;
        for (ViewParent p = view.getParent(); p != null; p = p.getParent()) {
            if (p == container) return true;
        }
        return false;
    }
}
