/*
 * Opens one calculation pipe at a time from a named DLL and keeps it in a static field shared by
 * all instances. openMonomode refuses a second open while a pipe is current, checks the native
 * open status and records the new monomode pipe; close closes and clears it. autoTest fills a
 * GSettingTfm with test values, opens a pipe, runs 100 reserve, fetch and commit cycles on input
 * and output, then stops and closes.
 */
package fr.m2m.lib.java.io;

import fr.m2m.lib.gsetting.GSettingTfm;
import fr.m2m.lib.java.m2m.exception.MRuntimeException;

public class TfmCalculationApi {


    private static ITfmCalculationPipe		pipeCurrent;


    public 	static ITfmCalculationPipe 	getPipeCurrent()				{						return pipeCurrent;				}
    protected 	static ITfmCalculationPipe 	setPipeCurrent(ITfmCalculationPipe pipe) {
        return pipeCurrent = pipe;
    }


    public  ITfmCalculationPipeMonomode openMonomode(String nameDll) {
        if(getPipeCurrent() != null) throw new  MRuntimeException("pipe arlready open");

        // checkStatus throws MRuntimeException on an error status, so the pipe object is created
        // only after the DLL opened.
        TfmCalculationDef.checkStatus(TfmCalculationPipe.openDll(nameDll));
        return (ITfmCalculationPipeMonomode)setPipeCurrent(new TfmCalculationPipeMonomode(nameDll));
    }

    public void close() {
        ITfmCalculationPipe pipe = getPipeCurrent();
        if(pipe != null) pipe.close();

        setPipeCurrent(null);
    }

    public static void autoTest(String nameDll, GSettingTfm settingTfm) {
        TfmCalculationApi pipeTfmApi  = new TfmCalculationApi();

        TfmCalculationDef.setSettingAutoTest(settingTfm);

        TfmCalculationPipe.getStateDll();

        ITfmCalculationPipeMonomode pipe = pipeTfmApi.openMonomode(nameDll);

        if(pipe != null) {
            if(pipe.start(settingTfm) 	.isSuccessful())
            {
                for(int i=0; i < 100; i++) {
                    pipe.reserve_input() 		;
                    pipe.getBufferInput_Fmc()	;
                    pipe.commit_input()	;

                    pipe.reserve_output()	;
                    pipe.getBufferOutput_Tfm()	;
                    pipe.commit_output()	;
                }

                pipe.stop()	;
            }


            pipe.close()	;
        }

        pipeTfmApi.close();
    }
}
