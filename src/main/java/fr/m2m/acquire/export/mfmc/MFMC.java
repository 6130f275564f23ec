package fr.m2m.acquire.export.mfmc;

import com.sun.jna.Library;

/**
 * MFMC_DLL
 *
 */
public interface MFMC extends Library {

	/** native functions **/
	/** Get MFMC DLL version **/
	public String MFMC_DLL_Version();

	/** MFMC access functions **/
	/** open file file_name **/
	public int MFMC_Open(String file_name, byte mode, int mfmc_major, String mfmc_minor);
	/** close file **/
	public int MFMC_Close(int file_desc);

	/** data structures initialization */
	/** BaseHeader **/
	public int MFMC_InitBaseHeader(MFMC_BaseHeader p_BaseHeader);
	/** Base **/
	public int MFMC_InitBase(MFMC_Base p_Base);
	/** ProbeHeader **/
	public int MFMC_InitProbeHeader(MFMC_ProbeHeader p_ProbeHeader);
	/** Probe **/
	public int MFMC_InitProbe(MFMC_Probe p_Probe);
	/** wedge **/
	public int MFMC_InitWedge(MFMC_Wedge linearProbeWedge);
	/** LinearProbeHeader **/
	public int MFMC_InitLinearProbeHeader(MFMC_LinearProbeHeader p_LinearProbeHeader);
	/** LinearProbe **/
	public int MFMC_InitLinearProbe(MFMC_LinearProbe p_LinearProbe);
	/** SequenceHeader **/
	public int MFMC_InitSequenceHeader(MFMC_SequenceHeader p_SequenceHeader);
	/** Sequence **/
	public int MFMC_InitSequence(MFMC_Sequence p_Sequence);
	/** LawHeader **/
	public int MFMC_InitLawHeader(MFMC_LawHeader p_LawHeader);
	/** Law **/
	public int MFMC_InitLaw(MFMC_Law p_Law);
	/** Laws **/
	public int MFMC_InitLaws(MFMC_Sequence p_Sequence);
	/** DataHeader **/
	public int MFMC_InitDataHeader(MFMC_DataHeader p_DataHeader);
	/** Data **/
	public int MFMC_InitData(MFMC_Data p_Data);
	/** FrameHeader **/
	public int MFMC_InitFrameHeader(MFMC_FrameHeader p_FrameHeader);
	/** Frame **/
	public int MFMC_InitFrame(MFMC_Frame p_Frame);
	/** CustomField **/
	public int MFMC_InitCustomField(MFMC_CustomField p_CustomField);
	/** Vect3D **/
	public int MFMC_InitVect3D(MFMC_Vect3D p_Vect3D);

	/** data structures loading */
	/** get BaseHeader from file **/
	public int MFMC_GetBaseHeader(int file_desc, MFMC_BaseHeader p_BaseHeader);
	/** get ProbeHeader from file **/
	public int MFMC_GetProbeHeader(int file_desc, int probe_index, MFMC_ProbeHeader p_ProbeHeader);
	/** get Probe from file **/
	public int MFMC_GetProbeDetails(int file_desc, int probe_index, MFMC_Probe p_Probe);
	/** get SequenceHeader from file **/
	public int MFMC_GetSequenceHeader(int file_desc, int sequence_index, MFMC_SequenceHeader p_SequenceHeader);
	/** get Sequence from file **/
	public int MFMC_GetSequenceDetails(int file_desc, int sequence_index, MFMC_Sequence p_Sequence);
	/** get Laws contents in Sequence from file **/
	public int MFMC_GetSequenceLaws(int file_desc, int sequence_index, MFMC_Sequence p_Sequence);
	/** get Frame from file **/
	public int MFMC_GetFrame(int file_desc, int sequence_index, int frame_index, MFMC_Frame p_Frame);

	/** append data structures */
	/** save Base (Base contains links to Probe and Sequence) **/
	public int MFMC_SaveSetup(int file_desc, MFMC_Base p_Base);
	/** append Frame to given Sequence **/
	public int MFMC_AppendFrame(int file_desc, int sequence_index, MFMC_Frame p_Frame);

	/** link Base, Probe and LinearProbe functions **/
	/** check whether Probe is linear **/
	public int MFMC_IsProbeLinear(MFMC_Probe p_Probe);
	/** get LinearProbeHeader from Probe **/
	public int MFMC_GetLinearProbeHeader(MFMC_Probe p_Probe, MFMC_LinearProbeHeader p_LinearProbeHeader);
	/** get LinearProbe from Probe **/
	public int MFMC_GetLinearProbeDetails(MFMC_Probe p_Probe, MFMC_LinearProbe p_LinearProbe);
	/** get ProbeHeader from LinearProbe **/
	public int MFMC_GetProbeHeaderFromLinearProbe(MFMC_Probe p_Probe, MFMC_LinearProbe p_LinearProbe);
	/** get Probe details from LinearProbe **/
	public int MFMC_GetProbeDetailsFromLinearProbe(MFMC_Probe p_Probe, MFMC_LinearProbe p_LinearProbe);

}
