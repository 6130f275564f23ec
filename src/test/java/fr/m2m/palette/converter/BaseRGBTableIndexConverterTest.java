package fr.m2m.palette.converter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.m2m.palette.Palette;
import fr.m2m.palette.factory.PaletteBuilder;

import org.junit.jupiter.api.Test;

/**
 * The index converter of a palette switched to a floating step, copied, and switched back.
 */
public class BaseRGBTableIndexConverterTest {

	@Test
	void copiedConverterWorksAndIntegerStepComesBack() {
		Palette palette = PaletteBuilder.baseBuilder.Build();
		palette.setDynamicMin(0);
		palette.setDynamicMax(100);
		IRGBTableConverter converter = palette.getConverter();
		converter.setFloatingStep(true);

		BaseRGBTableIndexConverter copy = new BaseRGBTableIndexConverter(palette);
		copy.setEqualTo(converter);
		assertEquals(converter.convert(5f), copy.convert(5f));

		converter.setFloatingStep(false);
		assertEquals(5, converter.convert(5f));
	}
}
