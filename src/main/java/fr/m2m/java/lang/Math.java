/*
 * Static helpers over numeric arrays: minimum and maximum scans, an element-wise maximum that can
 * compare by magnitude, absolute values, power-of-two tests and rounding, a mean, a standard
 * deviation and a value-count histogram. The class cannot be instantiated and keeps no state
 * beyond the INVLOG2 constant, which getPowerof2 uses. Because the class is itself named Math,
 * standard-library calls are written as java.lang.Math to reach the JDK class. ecartType builds on
 * moyenne, and histo increments its counts through add.
 */
package fr.m2m.java.lang;

import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

public final class Math {
    
    /**
     * Multiplying a natural log by 1/ln 2 gives a base-2 log, e.g. ln 8 × INVLOG2 = 3.
     */
    public static final double INVLOG2 = 1/java.lang.Math.log(2);
	
	private Math() {}
	
	/**
	 * Scans backward from the last element, keeping the largest; an empty array reads index -1 and
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static double max(double[] values) {
		
		if(values == null) {
			throw new IllegalArgumentException("values required!");
		}
		
		double max = values[values.length-1];
		
		for(int i=values.length-2; i>=0; i--) {
			
			if(values[i] > max) {
				max = values[i];
			}
		}
			
		return max;
	}
	
	/**
	 * Overwrites newValues in place and returns it. With abs, each slot keeps the entry of larger
	 * magnitude with its sign, and a tie keeps the new one; without abs it keeps the plain larger
	 * value. E.g. old {-5, 1} and new {3, -2}: abs gives {-5, -2}, plain gives {3, 1}. A null or
	 * different-length oldValues leaves newValues as passed.
	 */
	public static double[] max(double[] oldValues, double[] newValues, boolean abs) {
		double[] v = newValues;
		if(newValues == null) {
			throw new IllegalArgumentException("double[] newValues can't be null!");
		}
		final int ln = newValues.length;
		if(ln < 1) {
			throw new IllegalStateException("newValues is empty!");
		}

		if(oldValues != null) {
			if(oldValues.length == ln) {
				if(abs) {
					for (int i=0; i<ln; i++) {
						if(java.lang.Math.abs(oldValues[i]) > java.lang.Math.abs(newValues[i])) {
							newValues[i] = oldValues[i];
						}
					}
				}
				else {
					for (int i=0; i<ln; i++) {
						newValues[i] = java.lang.Math.max(oldValues[i], newValues[i]);
					}
				}
			}
		}
		
		return v;
	}
	
	public static double min(double[] values) {
		
		if(values == null) {
			throw new IllegalArgumentException("values required!");
		}
		
		double min = values[values.length-1];
		
		for(int i=values.length-2; i>=0; i--) {
			
			if(values[i] < min) {
				min = values[i];
			}
		}
			
		return min;
	}

	/**
	 * Returns the smallest entry that is zero or positive, or -1 when there is none. E.g. {-3, 2,
	 * 0.5} gives 0.5 and {-1, -4} gives -1. NaN fails the 0 <= value test and is skipped.
	 */
	public static double minNullOrPositive(double[] values) {

		if (values == null) {
			throw new IllegalArgumentException("values required!");
		}

		double min = Double.MAX_VALUE;
		double value = 0.0;

		for (int i = values.length - 1; i >= 0; i--) {
			value = values[i];
			if (0 <= value) {
				if (value < min) {
					min = value;
				}
			}
		}
		
		if(min==Double.MAX_VALUE)
			min=-1;
		
		return min;
	}
	
	public static int max(int[] values) {
		
		if(values == null) {
			throw new IllegalArgumentException("values required!");
		}
		
		int max = values[values.length-1];
		
		for(int i=values.length-2; i>=0; i--) {
			
			if(values[i] > max) {
				max = values[i];
			}
		}
			
		return max;
	}
	
	/**
	 * Returns the largest magnitude, not the largest value: a negative minimum is negated and wins
	 * if it exceeds max, so {-5, 3} gives 5. Working in int lets -32768 negate to 32768, which
	 * exceeds Short.MAX_VALUE and is clamped to 32767 before the cast.
	 */
	public static short max(short[] values) {
		
		if(values == null) {
			throw new IllegalArgumentException("values required!");
		}
		
		int max = values[values.length-1];
		int min = max;
		
		for(int i=values.length-2; i>=0; i--) {
			
			if(values[i] > max) {
				max = values[i];
			}
			if (values[i] < min) {
			    min = values[i];
			}
		}
		
		if(min < 0) {
		    min = -min;
		}
		if (min > java.lang.Short.MAX_VALUE) {
		    max = java.lang.Short.MAX_VALUE;
		}
		else if (max < min) {
		    max = min;
		}
		    
		return (short)max;
	}
	
	public static int min(int[] values) {
		
		if(values == null) {
			throw new IllegalArgumentException("values required!");
		}
		
		int min = values[values.length-1];
		
		for(int i=values.length-2; i>=0; i--) {
			
			if(values[i] < min) {
				min = values[i];
			}
		}
			
		return min;
	}
	
	public static void main(String[] args) {
		
		System.out.println("----------------- double -----------------------");
		double[] dvalues = {1.0};
		System.out.println("max = " + max(dvalues));
		dvalues = new double[] {1.0, 7.0};
		System.out.println("max = " + max(dvalues));
		dvalues = new double[] {1.0, 7.0, -2.0, 0.0, 3.0, -5.0, 4.0, -2.0};
		System.out.println("max = " + max(dvalues));
		
		dvalues = new double[] {1.0};
		System.out.println("min = " + min(dvalues));
		dvalues = new double[] {1.0, -2.0};
		System.out.println("min = " + min(dvalues));
		dvalues = new double[] {1.0, 7.0, -2.0, 0.0, 3.0, -5.0, 4.0, -2.0};
		System.out.println("min = " + min(dvalues));
		
		System.out.println("----------------- int -----------------------");
		int[] ivalues = {1};
		System.out.println("max = " + max(ivalues));
		ivalues = new int[] {1, 7};
		System.out.println("max = " + max(ivalues));
		ivalues = new int[] {1, 7, -2, 0, 3, -5, 4, -2};
		System.out.println("max = " + max(ivalues));
		
		ivalues = new int[] {1};
		System.out.println("min = " + min(ivalues));
		ivalues = new int[] {1, -2};
		System.out.println("min = " + min(ivalues));
		ivalues = new int[] {1, 7, -2, 0, 3, -5, 4, -2};
		System.out.println("min = " + min(ivalues));
	}
	
	/**
	 * Shifts 1 left until it reaches or passes x, then tests for equality: 8 stops at 8 and
	 * matches, while 6 stops at 8 and fails. Any x <= 1 stops at i = 0, so only 1 passes there.
	 */
	public static boolean isPowerof2(int x) {
    	int i=0;
    	while ((1<<i)<x) i++;
    	if (x==(1<<i)) {
    		return true;
    	}
    	return false;
    }
    
    /**
     * Rounds up to a power of two with the same loop: 5 gives 8, 8 stays 8, and any x <= 1 gives
     * 1.
     */
    public static int forceNbPowerof2(int x) {
    	int i=0;
    	while ((1<<i)<x) i++;
    	return (int) java.lang.Math.pow(2, i);
    }
    
    /**
     * Rounds the base-2 log to the nearest integer rather than down: 12 (≈ 3.58) gives 4 and 11 (≈
     * 3.46) gives 3.
     */
    public static int getPowerof2(int value) {
        return (int)java.lang.Math.round(java.lang.Math.log(value)*INVLOG2);
    }
    
    /**
     * With newAllocation the input is copied first and left untouched; otherwise the input itself
     * is overwritten and returned.
     */
    public static double[] abs(double[] inputs, boolean newAllocation) {
    
        double[] values = null;
        if (newAllocation) {
            final int ln = inputs.length;
            values = new double[ln];
            System.arraycopy(inputs, 0, values, 0, ln);
        }
        else {
            values = inputs;
        }
        for (int i=0; i<values.length; i++) {
            values[i] = java.lang.Math.abs(values[i]);
        }
        
        return values;
    }
    
    /**
     * Math.abs runs on the int-promoted value, so -32768 becomes 32768 and casts back to -32768.
     */
    public static short[] abs(short[] inputs, boolean newAllocation) {
        
        short[] values = null;
        if (newAllocation) {
            final int ln = inputs.length;
            values = new short[ln];
            System.arraycopy(inputs, 0, values, 0, ln);
        }
        else {
            values = inputs;
        }
        for (int i=0; i<values.length; i++) {
            values[i] = (short)java.lang.Math.abs(values[i]);
        }
        
        return values;
    }
    
    /**
     * Reads tab[0] first, so an empty array throws. The strict comparison keeps the earliest of
     * equal maxima, and min does the same for minima.
     */
    public static <T extends Comparable<T>> T max(T[] tab) {
        T max = tab[0];
        
        for (int i=1; i<tab.length; i++) {
            if (tab[i].compareTo(max)>0) {
                max = tab[i];
            }
        }
        
        return max;
    }
    
    public static <T extends Comparable<T>> T min(T[] tab) {
        T min = tab[0];
        
        for (int i=1; i<tab.length; i++) {
            if (tab[i].compareTo(min)<0) {
                min = tab[i];
            }
        }
        
        return min;
    }
    
    /**
     * Only Integer and Double first arguments are handled, and val2 is converted to that type, so
     * an Integer 2 plus a Double 3.7 gives Integer 5. Any other Number class yields null.
     */
    public static <T extends Number> T add(T val1, T val2) {
        T result = null;
        
        if (val1.getClass().equals(Integer.class)) {
            int res;
            res = val1.intValue() +val2.intValue();
            result = (T) new Integer(res);
        }
        else{
            if (val1.getClass().equals(Double.class)) {
                double res;
                res = val1.doubleValue() +val2.doubleValue();
                result = (T) new Double(res);
            }
        }
        
        return result;
    }
    
    /**
     * An empty array gives 0/0, so the result is NaN.
     */
    public static double moyenne(double[] tab) {
        double moy=0;
        
        for (int i=0; i<tab.length; i++) {
            moy += tab[i];
        }
        
        moy /= tab.length;
        
        return moy;
    }
    
    /**
     * Population standard deviation computed as sqrt(mean of squares − squared mean), e.g. {2, 4}:
     * the mean is 3, the squares average 10, and sqrt(10 − 9) = 1.
     */
    public static double ecartType(double[] tab) {
        double ecart=0;
        
        double moy = moyenne(tab);
        
        for (int i=0; i<tab.length; i++) {
            ecart += tab[i]*tab[i];
        }
        ecart = java.lang.Math.sqrt(ecart/tab.length - moy*moy);
        
        return ecart;
    }
    
    /**
     * Counts occurrences of each distinct value and returns one row {value, count} per value. Keys
     * compare by Double.equals, so 0.0 and -0.0 get separate rows. Row order follows the Hashtable
     * key set and is unsorted: {1.0, 2.0, 1.0} yields {1.0, 2.0} and {2.0, 1.0} in either order.
     */
    public static double[][] histo(double[] tab)
    {
    	double[][] histo=null;
    	Map<Double,Integer> monHashtable = new Hashtable<Double,Integer>();
    	
    	for (int i=0;i<tab.length;i++)
    	{
    		// aucun double équivalent
    		if(!monHashtable.containsKey(new Double(tab[i])))
    			monHashtable.put(new Double(tab[i]), new Integer(1));
    		else
    		{
    			//le double équivalent existait déjà
    			Integer Integer=monHashtable.get(new Double(tab[i]));
    			Integer Result= Math.add(Integer, new Integer(1));
    			monHashtable.put(new Double(tab[i]), Result);
    		}
    	}
    	
    	int nbValues=monHashtable.size();
    	
    	histo=new double[nbValues][2];
    	
    	Set<Double> keySet=monHashtable.keySet(); //récupération des clés
    	Object[] key=keySet.toArray();
    	
    	for (int i=0; i<histo.length; i++)
    	{
    		histo[i][0]=(Double)key[i];
    		histo[i][1]=(monHashtable.get(key[i])).intValue();
    	}
    	
    	monHashtable=null;
    	
    	return histo;
    }
    
}
