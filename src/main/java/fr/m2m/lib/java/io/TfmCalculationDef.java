/*
 * Maps integer codes from the native calculation layer to enums for status, pipe state and buffer
 * id, and turns statuses into exceptions, warnings or success flags. Each parse scans the enum's
 * values for a matching code and, on an unknown code, prints a message and returns a fallback
 * constant instead of failing. TfmCalculationPipeState holds a state snapshot whose error counters
 * can be compared with another snapshot. setSettingAutoTest fills a setting's arrays with
 * ascending values for autoTest.
 */
package fr.m2m.lib.java.io;

import fr.m2m.lib.gsetting.GSettingTfm;
import fr.m2m.lib.java.lang.declare.IStateSuccessful;
import fr.m2m.lib.java.m2m.exception.MRuntimeException;

public class TfmCalculationDef {

    public static class TfmCalculationPipeState {
        /**
         * Starts as Error until a real state is written.
         */
        public API_TFM_STATE 	state		= API_TFM_STATE.Error;

        public boolean 			allocReserved;
        public boolean 			computing;

        public int				errorCounterJava;
        public int				errorCounterInternal;
        public int				errorCounterExternalDll;


        /**
         * Compares two distinct snapshots; passing the same instance throws, as it could never
         * show a change. Any one of the three counters differing returns true, whether it rose or
         * fell.
         */
        public boolean 			isErrorCounterIncremented(TfmCalculationPipeState other) {
            TfmCalculationPipeState current = this;

            if(current == other) 											throw new MRuntimeException();
            if(current.errorCounterExternalDll != other.errorCounterExternalDll) 	return true;
            if(current.errorCounterInternal != other.errorCounterInternal) 	return true;
            if(current.errorCounterJava != other.errorCounterJava) 			return true;
            return false;
        }


    }


    /**
     * Return status object from status code.
     *
     * @param statusCode The status code.
     * @return The status object.
     */
    public static  API_TFM_STATUS getStatus (int statusCode) {
        API_TFM_STATUS status = API_TFM_STATUS.parse(statusCode);
        return status;
    }

    /**
     * The only non-error constant is ok, so this either returns ok or throws MRuntimeException
     * carrying the status text.
     */
    public static  API_TFM_STATUS checkStatus (int statusCode) {
        API_TFM_STATUS status = getStatus(statusCode);

        if (status.isError()) throw new  MRuntimeException(getErrorText(status));
        return status;
    }
    /**
     * Same test as checkStatus but only prints a warning, leaving the decision to the caller.
     */
    public static API_TFM_STATUS showIfStatusError (int statusCode) {
        API_TFM_STATUS status = getStatus(statusCode);

        if (status.isError()) fr.m2m.lib.java.lang.MSystem.warning.println("TfmCalculation : " + getErrorText(status));

        return status;
    }

    /**
     * Unknown codes become error_internal in parse, so they also map to False.
     */
    public static IStateSuccessful showIfStatusError_StateSuccessful (int statusCode) {
        API_TFM_STATUS  status = showIfStatusError(statusCode);
        if(status.isError()) 	return fr.m2m.lib.java.lang.StateSuccessful.False;
        else 					return fr.m2m.lib.java.lang.StateSuccessful.True;
    }

    /**
     * Return string description of status code.
     */
    public static String getErrorText (API_TFM_STATUS status) {
        return status.getErrorText();
    }


    /**
     * Only ok uses the one-argument constructor; every other constant, including the
     * error_internal fallback, is an error.
     */
    public static enum API_TFM_STATUS {
        ok								( 0)  ,
        error							(-1, true),


        NotLoaded						(-10, true),
        NotInState_LoadedAndOpened		(-11, true),
        NotInState_Started				(-12, true),
        dllImpossibleToLoad				(-20, true),
        dllNotOpen						(-21 , true),
        dllAlreadyOpen					(-22 , true),
        fctNotImplemented				(-30 , true),
        mallocFail						(-40 , true),

        error_internal					(-100, true);



        private final int codeStatus;
        private final boolean errorStatus;

        private API_TFM_STATUS(int codeSatus, boolean isError) {
            this.codeStatus	= codeSatus;
            this.errorStatus = isError;
        }

        private API_TFM_STATUS(int codeSatus) {
            this.codeStatus	= codeSatus;
            this.errorStatus = false;
        }




        public boolean isError() {
            return errorStatus;
        }

        public int getCodeStatus() {
            return codeStatus;
        }

        /**
         * E.g. mallocFail gives "status error : API_TFM_STATUS_mallocFail".
         */
        public String getErrorText() {
            return "status error : API_TFM_STATUS_" + this.name();
        }

        /**
         * Linear scan; an unknown code such as -5 prints a message and returns error_internal, so
         * checkStatus then throws.
         */
        public static API_TFM_STATUS parse(int codeStatus) {
            for (API_TFM_STATUS status: values()) {
                if(status.getCodeStatus() == codeStatus) return status;
            }

            fr.m2m.lib.java.lang.MSystem.err.println("impossible to parse in API_TFM_STATUS : " + codeStatus + " (code is unknown)");

            return error_internal;
        }
    }




    public static API_TFM_STATE getState (int stateCode) {
        API_TFM_STATE state = API_TFM_STATE.parse(stateCode);
        return state;
    }



    public static enum API_TFM_STATE {
        Error							(-1)  ,

        NotLoaded						( 0)  ,
        LoadedAndOpened					( 1)  ,
        Started							( 2)  ;


        private final int codeState;

        private API_TFM_STATE(int codeState) {
            this.codeState	= codeState;
        }

        public int getCodeState() {
            return codeState;
        }



        /**
         * Unknown codes fall back to Error, the same constant as code -1.
         */
        public static API_TFM_STATE parse(int codeState) {
            for (API_TFM_STATE state: values()) {
                if(state.getCodeState() == codeState) return state;
            }

            fr.m2m.lib.java.lang.MSystem.err.println("impossible to parse in API_TFM_STATE : " + codeState + " (code is unknown)");

            return Error;
        }
    }

    public enum TYPE_BUFFER_ID {
        TYPE_BUFFER_ID_Undefined		( 0),

        TYPE_BUFFER_ID_InpFmc			( 1),
        TYPE_BUFFER_ID_OutTfm			( 2),
        TYPE_BUFFER_ID_OutEchoDynV		( 3),
        TYPE_BUFFER_ID_OutEchoDynH		( 4);

        final int id ;
        private TYPE_BUFFER_ID(int id) { this.id = id; }
        public int getId() {
            return id;
        }

        /**
         * Unknown ids fall back to TYPE_BUFFER_ID_Undefined, whose id is 0.
         */
        public static TYPE_BUFFER_ID parse(int id) {
            for (TYPE_BUFFER_ID state: values()) {
                if(state.getId() == id) return state;
            }

            fr.m2m.lib.java.lang.MSystem.err.println("impossible to parse in TYPE_BUFFER_ID : " + id + " (code is unknown)");

            return TYPE_BUFFER_ID_Undefined;
        }
    }




    /**
     * Overwrites each array in place with values counting up from its own base, e.g. emitters get
     * 1000, 1001, 1002 and tofR 7000, 7001, so test output shows which array a value came from;
     * float arrays receive the same counts as floats.
     */
    protected static void setSettingAutoTest(GSettingTfm settingTfm) {

        {
            int[] ints = settingTfm.getEmitters();
            int value = 1000;

            for(int i=0; i < ints.length;i++) ints[i] = value++;
        }
        {
            int[] ints = settingTfm.getReceivers();
            int value = 2000;

            for(int i=0; i < ints.length;i++) ints[i] = value++;
        }
        {
            int[] ints = settingTfm.getContributors();
            int value = 3000;

            for(int i=0; i < ints.length;i++) ints[i] = value++;
        }
        {
            float[] floats = settingTfm.getDelays();
            int value = 4000;

            for(int i=0; i < floats.length;i++) floats[i] = value++;
        }
        {
            float[] floats = settingTfm.getTof();
            int value = 5000;

            for(int i=0; i < floats.length;i++) floats[i] = value++;
        }
        {
            float[] floats = settingTfm.getTofE();
            int value = 6000;

            for(int i=0; i < floats.length;i++) floats[i] = value++;
        }
        {
            float[] floats = settingTfm.getTofR();
            int value = 7000;

            for(int i=0; i < floats.length;i++) floats[i] = value++;
        }
    }


}
