/*
 * Prints the text of each of ten slots whose period has elapsed, so a polling loop can emit marks
 * at fixed intervals; showTime returns the highest slot printed on that call, or -1. A slot
 * becomes active only through the setTextShow form that takes a period, because a nextTime of zero
 * is skipped.
 */
package fr.m2m.lib.tools;

import java.io.PrintStream;

public class TimeIntervalShower {

    final int LEN=10;    // à augmenter si besoin

    int lastIndexShow = -1;

    long[] nextTime = new long[LEN];
    long[] periodMilliSeconde = new long[LEN];

    String[] text = new String[LEN];
    PrintStream[] out = new PrintStream[LEN];


    public TimeIntervalShower() {
        for (int i = 0; i < LEN; i++) {
            text[i] = "?";
            out[i] = System.out;
        }
    }

    public void setTextShow(int index, long periodMilliSeconde, String text) {
        // Set one millisecond in the past so that the next showTime call prints this slot at once.
        nextTime[index] = System.currentTimeMillis() -1;
        this.periodMilliSeconde[index] = periodMilliSeconde;
        this.text[index] = text;
    }

    public void setTextShow(int index, String text) {
        this.text[index] = text;
    }

    public void setStream(int index, PrintStream out) {
        this.out[index] = out;
    }


   public int showTime() {
        long time = System.currentTimeMillis();
        int i, returnIndex = -1;

        for (i = 0; i < LEN; i++) {
            if (nextTime[i] > 0 && time > nextTime[i]) {
                // Steps from the old time to keep the cadence, or restarts from now when it has
                // fallen behind: period 1000, nextTime 5000 and time 7500 give 6000, which is
                // still past, so 8500.
                nextTime[i] += periodMilliSeconde[i];
                if (time > nextTime[i]) // au cas où trop long ...
                    nextTime[i] = time + periodMilliSeconde[i];


                if (text[i] != null) {
                    returnIndex = i;
                    if (lastIndexShow != i) {
                        out[i].print("\n");
                        lastIndexShow = i;
                    }
                    out[i].print(text[i]);
                }
            }
        }
    return returnIndex;
}


}
