/*
 * Console experiment that makes 1000 random draws and prints two running totals after each draw.
 * Each total adds or subtracts an amount from a staged table, indexed by the length of the current
 * run. setupDisplay builds a centered label panel on the static frame.
 */
package fr.m2m.application;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class TestSwing extends JFrame
{
  static TestSwing main;
  public static void main(String[] args)
  {
    try
    {
      main = new TestSwing();
      
      int nb = 0;
      int nb2 = 0;
      int max = 0;
      int g = 0;
      int g2 = 0;
      // The amount used is picked by run length; once a run reaches m.length (20), the index check
      // stops the total from changing until the run resets.
      int m[] = {1,2,4,8,16,32, 
          36,
          40,50, 60, 70, 80, 90, 
          100, 110, 120, 130, 140, 150, 160};
      for(int i=0; i<1000; i++)
      {
        // Uniform integer in 0..35; the first total treats 0..18 as one outcome, while the second
        // treats only 1..18 that way, so 0 counts against it.
        int val = (int)(Math.random() * 36);
        if (val <= 18)
        {
          // Example: four draws in 0..18 subtract 1+2+4+8 and leave nb at 4; a draw above 18 then
          // adds m[4]=16, a net +1, and resets nb.
          if (nb < m.length) g -= m[nb];
          // max keeps the longest run seen, which is printed after the loop.
          if (++nb > max)
           max = nb;
        }
        else
        {
          if (nb < m.length) g += m[nb];
          nb = 0;
        }
        
        // The second total mirrors the first: it adds and resets on 1..18, and subtracts and grows
        // its run otherwise.
        if (val <= 18 && val!=0)
        {
          if (nb2 < m.length) g2 += m[nb2];
          nb2 = 0;
        }
        else
        {
          if (nb2 < m.length) g2 -= m[nb2];
          nb2++;
        }
        
        System.out.println("  g= " + g + " --- " + g2);
      }
      System.out.println("nb = " + max + "  g= " + g);
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }
  
  /**
   * Reads the static frame that main assigns, so it must run only after main has set it.
   */
  public void setupDisplay()
  {
    main.getContentPane().setLayout(new  BorderLayout());          
    
    JPanel pan = new JPanel(new FlowLayout(FlowLayout.CENTER));
    JLabel label = new JLabel("Popup label");
    label.setToolTipText("TEXTE en tooltip");
    pan.add(label);
    
    main.getContentPane().add(pan);
  }
  
  @SuppressWarnings("unused")
  private static class ThreadBouffeCPU extends Thread
  {
    public void run()
    {
      int i=0;
      while(true)
        i++;
    }
  }
  
  
}
