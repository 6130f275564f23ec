/*
 * Mutable holder for a material's name and two wave speeds. Until they are set, the name is null
 * and both speeds are 0.0.
 */
package fr.m2m.m2kapi;

/**
 * M2K class Material
 * 
 */
public class Material 
{
    private String name;
    private double waveSpeedL;
    private double waveSpeedT;
    
    public String getName()
    {
        return name;
    }
    public void setName(String name)
    {
        this.name = name;
    }
    
    public double getWaveSpeedL()
	{
		return waveSpeedL;
	}
	public void setWaveSpeedL(double waveSpeed)
	{
		this.waveSpeedL = waveSpeed;
	}
	
    public double getWaveSpeedT()
	{
		return waveSpeedT;
	}
	public void setWaveSpeedT(double waveSpeed)
	{
		this.waveSpeedT = waveSpeed;
	}
	/**
	 * Logs three lines in a fixed order and labels both speeds in m/s. An unset name prints as
	 * "null".
	 */
	public void traceProperties()
	{
        Tracer.logInformation("name : "+this.getName());
        Tracer.logInformation("waveSpeedL : "+this.getWaveSpeedL()+" (m/s)");
        Tracer.logInformation("waveSpeedT : "+this.getWaveSpeedT()+" (m/s)");
	}

}
