/*
 * Drives the circle subject picker under Robolectric, reading what each grid highlights, picking
 * items and checking the Grade and Subject put in the result intent. With no extras the picker
 * starts on the first grade and its first subject; with a grade and subject passed in, those are
 * highlighted. Both ways of leaving, the back key and the back arrow, return the current pick.
 */
package com.zentavex.assistant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.zentavex.assistant.R;
import com.zentavex.assistant.view.Grade;
import com.zentavex.assistant.view.Subject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CircleChooseSubjectActivityTest {

	private static boolean highlighted(GridView grid, int position) {
		// Reads isSelected from a fresh adapter view, so it checks the state getView applies, not
		// a view on screen.
		return grid.getAdapter().getView(position, null, grid).isSelected();
	}

	private static void pick(GridView grid, int position) {
		// Passes a null view and the position as both position and id, so the picker's handler
		// gets only the position to work from.
		grid.performItemClick(null, position, position);
	}

	@Test
	public void choosesGradeAndSubjectAndReturnsThePair() {
		Activity a = Robolectric.buildActivity(CircleChooseSubjectActivity.class).setup().get();
		GridView grades = (GridView) a.findViewById(R.id.circle_choose_grade1);
		GridView subjects = (GridView) a.findViewById(R.id.circle_choose_subject);
		assertTrue(highlighted(grades, 0) && highlighted(subjects, 0));
		// The default first grade offers two subjects.
		assertEquals(2, subjects.getAdapter().getCount());

		pick(grades, 2);
		// Picking grade position 2 reloads the subject grid with nine subjects and moves the
		// subject highlight back to 0.
		assertEquals(9, subjects.getAdapter().getCount());
		assertTrue(highlighted(grades, 2) && highlighted(subjects, 0));
		a.onBackPressed();
		Intent result = shadowOf(a).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		// Grade position 2 is id 3, and its first subject is id 31.
		assertEquals(3, ((Grade) result.getSerializableExtra("grade")).getId());
		assertEquals(31, ((Subject) result.getSerializableExtra("subject")).getId());
	}

	@Test
	public void highlightsTheGivenPairAndReturnsThePickByTheBackArrow() {
		Intent start = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CircleChooseSubjectActivity.class)
				.putExtra("grade", new Grade(1, 2, "初中"))
				.putExtra("subject", new Subject(22, 2, "初中物理"));
		Activity a = Robolectric.buildActivity(CircleChooseSubjectActivity.class, start).setup().get();
		GridView grades = (GridView) a.findViewById(R.id.circle_choose_grade1);
		GridView subjects = (GridView) a.findViewById(R.id.circle_choose_subject);
		// The passed objects select grade position 1 and subject position 2 through their index
		// fields, not their ids.
		assertTrue(highlighted(grades, 1) && highlighted(subjects, 2) && !highlighted(subjects, 0));

		pick(subjects, 5);
		assertTrue(highlighted(subjects, 5) && !highlighted(subjects, 2));
		a.findViewById(R.id.choose_subject_back_iv).performClick();
		assertTrue(a.isFinishing());
		Intent result = shadowOf(a).getResultIntent();
		assertEquals(2, ((Grade) result.getSerializableExtra("grade")).getId());
		// Subject position 5 under grade id 2 comes back as id 25.
		assertEquals(25, ((Subject) result.getSerializableExtra("subject")).getId());
	}
}
