package fr.callarex.managergradientpalette;

import static org.junit.jupiter.api.Assertions.*;

import fr.ralbetor.palette.gradientpalette.GradientPalette;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * A copy of the default palettes is changed on its own: its listeners and those of the original
 * each hear only their own object.
 */
class GradientPaletteDefaultTest {

	@Test
	void aCloneNotifiesOnlyItsOwnListeners() throws Exception {
		GradientPaletteDefault original = new GradientPaletteDefault();
		GradientPaletteDefault copy = (GradientPaletteDefault) original.clone();
		List<Object> heardByOriginal = new ArrayList<Object>();
		List<Object> heardByCopy = new ArrayList<Object>();
		original.addPropertyChangeListener(e -> heardByOriginal.add(e.getSource()));
		copy.addPropertyChangeListener(e -> heardByCopy.add(e.getSource()));

		copy.setGradientPalettes(new GradientPalette[0]);

		assertTrue(heardByOriginal.isEmpty());
		assertEquals(1, heardByCopy.size());
		assertSame(copy, heardByCopy.get(0));
	}
}
