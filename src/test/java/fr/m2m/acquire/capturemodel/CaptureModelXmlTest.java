package fr.m2m.acquire.capturemodel;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.ralbetor.xml.dtd2java.XmlWriter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * A capture model written to its XML file (as ModelBuilder.saveCaptureModel does) and read back.
 */
public class CaptureModelXmlTest {

	@Test
	void captureModelIsWrittenAndReadBack() throws Exception {
		CaptureModel model = CapturemodelFactory.createCaptureModel();
		Specimen specimen = CapturemodelFactory.createSpecimen();
		specimen.setName("plate");
		Geometry geometry = CapturemodelFactory.createGeometry();
		Plane plane = CapturemodelFactory.createPlane();
		plane.setThickness(25);
		geometry.setPlane(plane);
		specimen.setGeometry(geometry);
		Weld weld = CapturemodelFactory.createWeld();
		BasicWeld basic = CapturemodelFactory.createBasicWeld();
		basic.setSymmetryInt(BasicWeld.SYMMETRYINT_ASYMMETRIC);
		WeldChamfer chamfer = CapturemodelFactory.createWeldChamfer();
		chamfer.setTypeInt(WeldChamfer.TYPEINT_V);
		WeldVChamfer v = CapturemodelFactory.createWeldVChamfer();
		v.setAngle(30);
		chamfer.setWeldVChamfer(v);
		basic.setWeldChamfers(new WeldChamfer[] { chamfer });
		weld.setBasicWeld(basic);
		specimen.setWeld(weld);
		model.setSpecimen(specimen);

		Transducer transducer = CapturemodelFactory.createTransducer();
		transducer.setFrequency(5);
		Wedge wedge = CapturemodelFactory.createWedge();
		AngledWedge angled = CapturemodelFactory.createAngledWedge();
		angled.setWaveType(AngledWedge.WAVETYPE_SW);
		wedge.setAngledWedge(angled);
		transducer.setWedge(wedge);
		Probe probe = CapturemodelFactory.createProbe();
		Voie voie = CapturemodelFactory.createVoie();
		voie.setIndiceElem(3);
		probe.setVoies(new Voie[] { voie });
		ElementDicing dicing = CapturemodelFactory.createElementDicing();
		RectangularDicing rect = CapturemodelFactory.createRectangularDicing();
		rect.setElements(new int[] { 4, 5, 6 });
		dicing.setRectangularDicing(rect);
		probe.setElementDicing(dicing);
		transducer.addProbes(probe);
		model.addTransducers(transducer);

		SalvoSweep salvo = CapturemodelFactory.createSalvoSweep();
		LinearSweep sweep = CapturemodelFactory.createLinearSweep();
		sweep.setLastElement(15);
		sweep.setStep(0.5);
		salvo.setLinearSweep(sweep);
		salvo.setType(1);
		model.addSalvoSweeps(salvo);

		File file = File.createTempFile("CaptureModel", ".xml");
		file.deleteOnExit();
		XmlClassLoader writerLoader = new XmlClassLoader();
		writerLoader.parseDtd(CapturemodelFactory.getDtdPublicId(), CapturemodelFactory.getDtdName());
		XmlWriter writer = new XmlWriter(writerLoader);
		writer.setBackupOldFiles(false);
		writer.write(model, file.getAbsolutePath());

		String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
		assertTrue(xml.contains(CapturemodelFactory.getDtdPublicId()), xml);
		assertTrue(xml.contains("typeInt=\"V\""), xml);

		Object read = new XmlReader(new XmlClassLoader()).read(file);
		assertTrue(read instanceof CaptureModel);
		CaptureModel back = (CaptureModel) read;
		assertEquals(model.getSpecimen(), back.getSpecimen());
		assertEquals(model.getSalvoSweeps(0), back.getSalvoSweeps(0));
		Transducer t = back.getTransducers(0);
		assertEquals(transducer.getWedge(), t.getWedge());
		assertEquals(AngledWedge.WAVETYPE_SW, t.getWedge().getAngledWedge().getWaveType());
		assertEquals(voie, t.getProbes(0).getVoies(0));
		// the generated equals compares int arrays by reference: compare the values
		assertArrayEquals(new int[] { 4, 5, 6 }, t.getProbes(0).getElementDicing().getRectangularDicing().getElements());
	}
}
