/*
 * Shows one story: the layout supplies the title and body views, and MotTruyenParse fetches the
 * story for the idtruyen extra and fills both views when it finishes.
 */
package kinh.phat.mottruyen;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.TextView;

import kinh.phat.phapam.R;

/**
 * The reader: the title and text of the story given by the "idtruyen" extra.
 */
public class ActivityMotTruyen extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mot_truyen);
		new MotTruyenParse(this, getIntent().getStringExtra("idtruyen"),
				(TextView) findViewById(R.id.tv_tieude),
				(TextView) findViewById(R.id.tv_noidung)).execute();
	}
}
