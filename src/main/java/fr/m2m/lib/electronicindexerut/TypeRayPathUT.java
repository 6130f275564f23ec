/*
 * Deprecated enum of ray path kinds, with three static helpers that switch on the value.
 * inverseWave swaps L and T and keeps the rebound kind, inverseReboundWave swaps the rebound kind
 * and keeps L or T, and isWaveWithRebound tests for rebound. Nothing reaches each default branch
 * and comes back unchanged, or false. A null argument throws NullPointerException at the switch.
 */
package fr.m2m.lib.electronicindexerut;

//-------------------------------------------------------------------------
@Deprecated
public enum TypeRayPathUT {

	Nothing,
	WavePath_L,
	WavePath_T,
	WavePathWithRebound_L,
	WavePathWithRebound_T;

//-------------------------------------------------------------------------
	public static TypeRayPathUT inverseWave (TypeRayPathUT typeRay) {
		switch(typeRay) {
			// Applying this twice returns the input, and WavePathWithRebound_L becomes
			// WavePathWithRebound_T.
			case WavePath_L: return WavePath_T;
			case WavePath_T: return WavePath_L;
			case WavePathWithRebound_L: return WavePathWithRebound_T;
			case WavePathWithRebound_T: return WavePathWithRebound_L;
		default:
			break;
		}
		return typeRay;
	}

//-------------------------------------------------------------------------
	public static TypeRayPathUT inverseReboundWave (TypeRayPathUT typeRay) {
		switch(typeRay) {
			// Combined with inverseWave, WavePath_L goes to WavePath_T and then to
			// WavePathWithRebound_T.
			case WavePath_L: return WavePathWithRebound_L;
			case WavePath_T: return WavePathWithRebound_T;
			case WavePathWithRebound_L: return WavePath_L;
			case WavePathWithRebound_T: return WavePath_T;
		default:
			break;
		}
		return typeRay;
	}
	
//-------------------------------------------------------------------------
	public static boolean isWaveWithRebound(TypeRayPathUT typeRay) {
		switch(typeRay) {
			case WavePath_L: return false;
			case WavePath_T: return false;
			case WavePathWithRebound_L: return true;
			case WavePathWithRebound_T: return true;
		default:
			break;
		}
		// Reached only for Nothing.
		return false;
	}

//-------------------------------------------------------------------------
}
