package example;

import com.example.mls.mdsliuyao.pp.ShowLiuYaoForm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.liuyao.core.lib.gua.QuestionState;

/**
 * Example: opens the chart for an input and a time, as the screen that casts a chart would, and
 * prints what the chart screen shows.
 * Run: mvn -q test -Dtest=ShowChart -Dsurefire.failIfNoSpecifiedTests=false -Dinput=011111 -Dtime="2026-12-12 10:30"
 */
@RunWith(RobolectricTestRunner.class)
public class ShowChart {

    @Test
    public void show() {
        // Split on '-', ' ' and ':', e.g. 2026-12-12 10:30 gives 2026, 12, 12, 10, 30; a time with
        // fewer fields throws.
        String[] time = System.getProperty("time", "2026-12-12 10:30").split("[- :]");
        // The chart is drawn from these statics, so all of them are set before the activity is
        // built.
        QuestionState.input = System.getProperty("input", "011111");
        QuestionState.year = Integer.parseInt(time[0]);
        QuestionState.month = Integer.parseInt(time[1]);
        QuestionState.day = Integer.parseInt(time[2]);
        QuestionState.hour = Integer.parseInt(time[3]);
        QuestionState.minute = Integer.parseInt(time[4]);
        QuestionState.question = System.getProperty("question", "");
        RunApp.print(Robolectric.buildActivity(ShowLiuYaoForm.class).setup().get());
    }
}
