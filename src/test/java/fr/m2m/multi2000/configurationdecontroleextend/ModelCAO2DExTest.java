package fr.m2m.multi2000.configurationdecontroleextend;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.ralbetor.dimension.ModelND;
import fr.ralbetor.dimension.impl.DataDimensionImpl;
import fr.ralbetor.dimension.impl.ImplFactory;
import fr.ralbetor.dimension.support.DimensionManager;

import org.junit.jupiter.api.Test;

/**
 * The CAO models of a 2D CAO model.
 */
class ModelCAO2DExTest {

	@Test
	void createAllModelKeepsTheSalvoModels() throws Exception {
		for (String id : new String[] {"shotCorrected", "sequenceCorrected", "salvoLinearCorrected", "salvoAngularCorrected",
				"salvoLinearCorrectedMulti", "salvoAngularCorrectedMulti", "Tscan", "TscanCorrected", "TscanProfile"}) {
			addDimension("D_X_" + id);
			addDimension("D_Y_" + id);
		}
		addDimension("D_distance_primary");
		addDimension("D_angle_secondary");

		ModelCAO2DEx model = new ModelCAO2DEx();
		model.createAllModel(false);
		ModelND linear = model.getModelCAOSalvoLinear();
		ModelND angular = model.getModelCAOSalvoAngular();
		assertEquals("D_X_salvoLinearCorrected", linear.getDimensions(0).getId());
		assertEquals("D_X_salvoAngularCorrected", angular.getDimensions(0).getId());
	}

	private static void addDimension(String id) {
		if (DimensionManager.getDimensionById(id) == null) {
			DataDimensionImpl d = ImplFactory.createDataDimensionImpl();
			d.setId(id);
			d.setName(id);
			DimensionManager.addDimension(d);
		}
	}
}
