/*
 * Extends the pulser settings so that each setter first hands the value to the parent class and
 * then writes it to the acquisition hardware through the native access object given by setDLL.
 * Register settings go through setReg, which targets one channel or all of them. Pulse settings go
 * through setVal with a small callback. Both helpers pause the shared data download adapter while
 * writing and start it again afterwards, so setDLL must be called before any setter can reach the
 * hardware.
 */
package fr.m2m.multi2000.configurationdecontroleextend;

import fr.m2m.multi2000.configurationdecontrole.AFEPulser;
import fr.m2m.nativeaccess.Pocket_8x32NativeAccess;
import fr.callarex.deviceextend.Pocket_8x32_V2.AFEBitDesc;
import fr.callarex.hardwareadapter.DataDownloadAdapter;

public class AFEPulserEx extends AFEPulser{
	
	private Pocket_8x32NativeAccess dll;
	/**
	 * Shared download adapter taken from its singleton in the constructor; setEqualTo does not
	 * copy it.
	 */
	private DataDownloadAdapter ddla=null;

	public AFEPulserEx(){
		this.ddla=DataDownloadAdapter.getInstance();
	}


	
	public void setDLL(Pocket_8x32NativeAccess ms8Dll){
		this.dll=ms8Dll;
	}

	public void setEqualTo(Object objclone) {
		// Casts to AFEPulserEx, so any other type throws ClassCastException; the native access is
		// taken over before the parent copies the rest.
		this.dll = ((AFEPulserEx)objclone).dll;		
		super.setEqualTo(objclone);
	}



	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * Callback for setVal whose default performed does nothing; the anonymous subclasses unbox the
	 * value and call one native setter, reaching dll through the enclosing pulser.
	 */
	public abstract class SetVal{
		public void performed(Object val){};
	}
	
	private void setVal(Object val,SetVal set)
	{
			boolean restart=false;
			try{
				if(this.ddla.isStarted())
				{
					restart=true;
					this.ddla.stop();	
				}
				set.performed(val);				
			}
	        catch(Exception e){  
	        	// Without native access (pulser read from a file or copied, before setDLL) the
	        	// failure is only printed; a failed hardware write is thrown.
	        	if(dll==null) e.printStackTrace();
	        	else throw new RuntimeException(e);
	        }		
	        finally{ 
	        	// The adapter is restarted only if it was running before, and the finally block
	        	// does this even when the write throws; a failed restart is only printed.
	        	try{if(restart) this.ddla.start();}catch(Exception e){   e.printStackTrace();}
	        }
	}
	
	private void setReg(AFEBitDesc reg,int val){  
		// Channel -1 addresses all channels when getAllChannel is true; otherwise only the
		// selected channel is written.
		int channel=-1;
		 if(!getAllChannel())channel=getNumChannel();
		 boolean restart=false;

		try{
			if(ddla.isStarted())
			{
				restart=true;
				this.ddla.stop();	
			}
			dll.setValueAFE(reg,val,channel);
			
		}
        catch(Exception e){
        	if(dll==null) e.printStackTrace();
        	else throw new RuntimeException(e);
        }		
        finally{ 
        	try{if(restart) this.ddla.start();}catch(Exception e){   e.printStackTrace();}
        }
	}
	
	private void setReg(AFEBitDesc reg,boolean val){  
		// Booleans are written as 1 for true and 0 for false.
		setReg(reg,val?1:0);
	}	
	
    public void setDigitalGainEnable(boolean b) throws java.beans.PropertyVetoException {
        super.setDigitalGainEnable(b);
        setReg(AFEBitDesc.DIGITAL_GAIN_ENABLE,b); 
    }


    public void setPgaGainControlEnable(boolean b) throws java.beans.PropertyVetoException {
        super.setPgaGainControlEnable(b);
        setReg(AFEBitDesc.PGA_GAIN_CONTROL_ENABLE,b); 
    }

    public void setActiveTerminationEnable(boolean b) throws java.beans.PropertyVetoException {
        super.setActiveTerminationEnable(b);
        setReg(AFEBitDesc.ACTIVE_TERMINATION_ENABLE,b); 
    }

    public void setActiveTerminationIndividualResistorEnable(boolean b) throws java.beans.PropertyVetoException {
        super.setActiveTerminationIndividualResistorEnable(b); 
        setReg(AFEBitDesc.RESISTOR_ENABLE,b); 
        }

    public void setLnaGain(int i) throws java.beans.PropertyVetoException {
        super.setLnaGain(i); 
        setReg(AFEBitDesc.LNA_GAIN,i); 
    }

    public void setLpfProgrammability(int i) throws java.beans.PropertyVetoException {
        super.setLpfProgrammability(i);
        setReg(AFEBitDesc.LPF_PROG,i); 
    }

    public void setDigitalGain(double d) throws java.beans.PropertyVetoException {
    	// The value is divided by 10, then by 0.2, and rounded, and this step count is what both
    	// the parent and the register receive: 30 gives 3 / 0.2 = 15, and 31 gives 15.5, rounded
    	// to 16.
    	d=Math.round(d/10.0/0.2);
        super.setDigitalGain(d);
        setReg(AFEBitDesc.DIGITAL_GAIN,(int)d); 

    }

    public void setPresetActiveTermination(int i) throws java.beans.PropertyVetoException {
        super.setPresetActiveTermination(i); 
        setReg(AFEBitDesc.PRESET_ACTIVE_TERMINATION,i); 
    }

    public void setNbCycle(int i) throws java.beans.PropertyVetoException {
        super.setNbCycle(i);
        // The int is boxed to Integer here and unboxed inside the callback, which runs while
        // setVal has the adapter stopped.
        setVal(i,new SetVal(){ public void performed(Object i)
        	{dll.setValuePulseIteration(((Integer)i).intValue());}
        });
    }

    public void setPulseMode(int i) throws java.beans.PropertyVetoException {
        super.setPulseMode(i); 
        setVal(i,new SetVal(){ public void performed(Object i)
    	{dll.setValuePulseMode(((Integer)i).intValue());}
    	});
    }


    public void setClamping(double d) throws java.beans.PropertyVetoException {
        super.setClamping(d);
        setVal(d,new SetVal(){ public void performed(Object i)
    	{dll.setValuePulseClampDuration(-1,-1,((Double)i).doubleValue());}
    	});
    }

    public void setActiveTerminationIndividualResistorCntl(int i) throws java.beans.PropertyVetoException {
        super.setActiveTerminationIndividualResistorCntl(i); 
        setReg(AFEBitDesc.RESISTOR_CNTL,i); 
    }

}
