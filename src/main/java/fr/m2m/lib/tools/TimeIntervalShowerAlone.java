/*
 * Wraps a TimeIntervalShower and uses only its slot 0, so callers need not pass an index.
 */
package fr.m2m.lib.tools;

import java.io.PrintStream;

public class TimeIntervalShowerAlone {

    final int Index=0;

    final TimeIntervalShower timer = new TimeIntervalShower();

    public TimeIntervalShowerAlone() {
    }

    public void  setTextShow(long periodMilliSeconde, String text) {
        timer.setTextShow(Index, periodMilliSeconde, text);
    }

    public void setTextShow(String text) {
        timer.setTextShow(Index, text);
    }

    public void setStream(PrintStream out) {
        timer.setStream(Index, out);
    }

   public boolean showTime() {
        // The inner showTime can only return 0 or -1 here, so this is true exactly when the text
        // was printed.
        return timer.showTime() == Index;
   }

}
