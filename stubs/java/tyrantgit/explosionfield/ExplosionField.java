// Stand-in for the ExplosionField effect: a transparent view laid over an activity's content. It
// draws no animation; explode(view, bitmap) just hides the view (View.INVISIBLE).
package tyrantgit.explosionfield;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

public class ExplosionField extends View {

	public ExplosionField(Context context) {
		super(context);
	}

	public static ExplosionField attach2Window(Activity activity) {
		ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
		ExplosionField field = new ExplosionField(activity);
		root.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return field;
	}

	public void explode(View view, Bitmap bitmap) {
		view.setVisibility(View.INVISIBLE);
	}
}
