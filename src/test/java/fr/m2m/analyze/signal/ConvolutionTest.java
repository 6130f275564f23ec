package fr.m2m.analyze.signal;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

public class ConvolutionTest {

	@Test
	public void theKernelIsCentredAndPointsOutsideTheSignalCountAsZero() {
		short[] s = { 0, 0, 30, 0, 0 };
		Convolution.convolution(s, new double[] { 1 / 3.0, 1 / 3.0, 1 / 3.0 });
		assertArrayEquals(new short[] { 0, 10, 10, 10, 0 }, s);
		short[] edge = { 30, 0 };
		Convolution.convolution(edge, new double[] { 0.5, 0.5, 0.5 });
		assertArrayEquals(new short[] { 15, 15 }, edge);
		short[] big = { 30000, 30000 };
		Convolution.convolution(big, new double[] { 1, 1, 1 });
		assertArrayEquals(new short[] { Short.MAX_VALUE, Short.MAX_VALUE }, big);
	}
}
