/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	EXEMPLE (contact@exemple.example) France
*
*	DTD public ID : -//FR.M2M//DTD acquire.capturemodel.capturemodel_1_0//FR
*	DTD source    : src/main/resources/fr/m2m/acquire/capturemodel/capturemodel_1_0.dtd
*	rôle          : object factory pour fr.m2m.acquire.capturemodel
*/
package fr.m2m.acquire.capturemodel;


public class CapturemodelFactory {
	//NB le constructeur est 'private' volontairement car toutes les méthodes sont statiques
	private CapturemodelFactory() {
	}

	public static String getDtdPublicId( ) {
		return "-//FR.M2M//DTD acquire.capturemodel.capturemodel_1_0//FR";
	}
	public static String getDtdName( ) {
		return "capturemodel_1_0.dtd";
	}
	public static CaptureModel	createCaptureModel( ) {
		return new fr.m2m.acquire.capturemodel.CaptureModel();
	}
	public static Specimen	createSpecimen( ) {
		return new fr.m2m.acquire.capturemodel.Specimen();
	}
	public static Material	createMaterial( ) {
		return new fr.m2m.acquire.capturemodel.Material();
	}
	public static Geometry	createGeometry( ) {
		return new fr.m2m.acquire.capturemodel.Geometry();
	}
	public static Plane	createPlane( ) {
		return new fr.m2m.acquire.capturemodel.Plane();
	}
	public static Cylinder	createCylinder( ) {
		return new fr.m2m.acquire.capturemodel.Cylinder();
	}
	public static Assembly	createAssembly( ) {
		return new fr.m2m.acquire.capturemodel.Assembly();
	}
	public static Weld	createWeld( ) {
		return new fr.m2m.acquire.capturemodel.Weld();
	}
	public static BasicWeld	createBasicWeld( ) {
		return new fr.m2m.acquire.capturemodel.BasicWeld();
	}
	public static Haz	createHaz( ) {
		return new fr.m2m.acquire.capturemodel.Haz();
	}
	public static TeeWeld	createTeeWeld( ) {
		return new fr.m2m.acquire.capturemodel.TeeWeld();
	}
	public static NozzleWeld	createNozzleWeld( ) {
		return new fr.m2m.acquire.capturemodel.NozzleWeld();
	}
	public static WeldChamfer	createWeldChamfer( ) {
		return new fr.m2m.acquire.capturemodel.WeldChamfer();
	}
	public static WeldUChamfer	createWeldUChamfer( ) {
		return new fr.m2m.acquire.capturemodel.WeldUChamfer();
	}
	public static WeldVChamfer	createWeldVChamfer( ) {
		return new fr.m2m.acquire.capturemodel.WeldVChamfer();
	}
	public static WeldMultiChamfer	createWeldMultiChamfer( ) {
		return new fr.m2m.acquire.capturemodel.WeldMultiChamfer();
	}
	public static WeldBead	createWeldBead( ) {
		return new fr.m2m.acquire.capturemodel.WeldBead();
	}
	public static Transducer	createTransducer( ) {
		return new fr.m2m.acquire.capturemodel.Transducer();
	}
	public static Wedge	createWedge( ) {
		return new fr.m2m.acquire.capturemodel.Wedge();
	}
	public static AngledWedge	createAngledWedge( ) {
		return new fr.m2m.acquire.capturemodel.AngledWedge();
	}
	public static Probe	createProbe( ) {
		return new fr.m2m.acquire.capturemodel.Probe();
	}
	public static Voie	createVoie( ) {
		return new fr.m2m.acquire.capturemodel.Voie();
	}
	public static ElementBalancing	createElementBalancing( ) {
		return new fr.m2m.acquire.capturemodel.ElementBalancing();
	}
	public static ElementDicing	createElementDicing( ) {
		return new fr.m2m.acquire.capturemodel.ElementDicing();
	}
	public static RectangularDicing	createRectangularDicing( ) {
		return new fr.m2m.acquire.capturemodel.RectangularDicing();
	}
	public static CircularDicing	createCircularDicing( ) {
		return new fr.m2m.acquire.capturemodel.CircularDicing();
	}
	public static SalvoSweep	createSalvoSweep( ) {
		return new fr.m2m.acquire.capturemodel.SalvoSweep();
	}
	public static LinearSweep	createLinearSweep( ) {
		return new fr.m2m.acquire.capturemodel.LinearSweep();
	}
	public static SectorialSweep	createSectorialSweep( ) {
		return new fr.m2m.acquire.capturemodel.SectorialSweep();
	}
	public static CompoundSweep	createCompoundSweep( ) {
		return new fr.m2m.acquire.capturemodel.CompoundSweep();
	}
	public static CustomSweep	createCustomSweep( ) {
		return new fr.m2m.acquire.capturemodel.CustomSweep();
	}
	public static TofdSetting	createTofdSetting( ) {
		return new fr.m2m.acquire.capturemodel.TofdSetting();
	}
}
