/*
 * Drives the native MFMC library through JNA. main loads the library and passes probe, wedge, base
 * and header structures to its init functions. It then opens an MFMC file for reading and fetches
 * its base header into a Java structure, using the id returned by the open call. export builds a
 * linear probe from a filled header and fills its string fields and their lengths. Java-side
 * structure fields reach native memory only after write() or when they are passed to a library
 * call.
 */
package fr.m2m.acquire.export.mfmc;

import com.sun.jna.Native;

public class MFMC_Test {
	
	public static void main(String[] args) {
		String dllName = "MFMC_D.dll";
		MFMC dll = Native.loadLibrary(dllName, MFMC.class);
		MFMC_Probe P = new MFMC_Probe();
		P.header.centre_frequency = 4; 
		dll.MFMC_InitProbe(P);
		MFMC_Wedge.ByReference W = new MFMC_Wedge.ByReference();
		W.angle =8;
		dll.MFMC_InitWedge(W);
		// The frequency is set again after the init call, so the Java field holds 4 when write()
		// below copies the fields into the probe's native memory.
		P.header.centre_frequency = 4;
		P.write();
		MFMC_Base MFMC_base1 = new MFMC_Base();
		// The base stores the probe's native address rather than a copy, so the probe must be
		// written first and must stay reachable while the base is used.
		MFMC_base1.probe = P.getPointer();

		dll.MFMC_InitBase(MFMC_base1);
		MFMC_ProbeHeader.ByReference pph =new MFMC_ProbeHeader.ByReference();
		dll.MFMC_InitProbeHeader(pph);
		MFMC_LinearProbeHeader.ByReference lph =new MFMC_LinearProbeHeader.ByReference();
		dll.MFMC_InitLinearProbeHeader(lph);
		int NbSalvo=1;
		       
		MFMC_Probe InitProbe = new MFMC_Probe();
		MFMC_Sequence InitSequence = new MFMC_Sequence();

		MFMC_Law InitLoi = new MFMC_Law();

		// JNA toArray(n) returns n structures laid out contiguously in one memory block, starting
		// with the receiver; with NbSalvo = 1 each array has a single element.
		MFMC_Probe[] InitTabProbe = (MFMC_Probe[])InitProbe.toArray(NbSalvo) ;
		MFMC_Sequence[] InitTabSequence = (MFMC_Sequence[])InitSequence.toArray(NbSalvo) ;
		MFMC_Law[] InitTabLoi = (MFMC_Law[])InitLoi.toArray(NbSalvo) ;
		MFMC_Base MFMC_base = new MFMC_Base(InitTabProbe, InitTabSequence);
		// 'r' : ouverture en lecture
		byte b = 'r';
		// The byte 'r' selects read mode; the returned int identifies the opened file in later
		// calls such as MFMC_GetBaseHeader.
		int fId = dll.MFMC_Open("G:\\Dev\\MFMC\\example mfmc file.mfmc",b,0,"tt.log");
		MFMC_BaseHeader base_header = new MFMC_BaseHeader();
		dll.MFMC_GetBaseHeader(fId, base_header);

		
		export(dll);
		
		System.out.println("fini");
	}
	
	public static void export(MFMC dll) {
		
		MFMC_LinearProbeHeader.ByValue lph = new MFMC_LinearProbeHeader.ByValue();
		dll.MFMC_InitLinearProbeHeader(lph);
		
		int nbElement = 8;
		lph.number_of_element = nbElement;
		lph.centre_frequency = 2e6;
		lph.contents = 0x40;
		lph.wedge.angle=15.0;
		lph.wedge.skew=0;
		lph.wedge.civa_l4 =0.01	;
		lph.element_size[1] =1.800000e-03;
		lph.element_size[0] =1.000000e-02; ; // long
		lph.first_element_position.p[0] = -7.0e-3;
		lph.first_element_position.p[1] = 0.0;
		lph.first_element_position.p[2] = 0.0;
		lph.direction_minor.p[0] = 1.0;
		lph.direction_minor.p[1] = 0.0;
		lph.direction_minor.p[2] = 0.0;
		lph.direction_major.p[0] = 0.0;
		lph.direction_major.p[1] = 1.0;
		lph.direction_major.p[2] = 0.0;
		lph.pitch_minor = 2.0e-3;

		
		lph.probe_manufacturer_length = 24;

		
		MFMC_LinearProbe lp = new MFMC_LinearProbe();
		lp.header = lph;
		lp.dead_element = new int[2];
		// The header and the dead_element array are assigned before the init call, so the native
		// side receives them together with the probe.
		dll.MFMC_InitLinearProbe(lp);
		lp.probe_manufacturer="Eddyfi";
		lp.probe_serial_number="101";
		lp.probe_tag="ProbeFab";
		lp.wedge_manufacturer="Imasonic";
		lp.wedge_serial_number="No";
		lp.wedge_tag="Good";
		// longueurs incluant le caractere de fin de chaine
		lph.probe_manufacturer_length =lp.probe_manufacturer.length()+1;
		lph.probe_serial_number_length =lp.probe_serial_number.length()+1;
		lph.probe_tag_length =lp.probe_tag.length()+1;
		lph.wedge_manufacturer_length =lp.wedge_manufacturer.length()+1;
		lph.wedge_serial_number_length =lp.wedge_serial_number.length()+1;
		lph.wedge_tag_length =lp.wedge_tag.length()+1;
	}
	

}
