package fr.callarex.chassisextend;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Mesure du débit d'écriture séquentielle d'un disque : écrit un fichier temporaire de taille
 * donnée, le force sur le disque puis l'efface.
 */
final class DiskSpeed {

  private DiskSpeed() {
  }

  /**
   * @param dir répertoire du disque à mesurer
   * @param sizeMo taille écrite, en Mo
   * @return débit en Mo/s
   */
  static double measure(File dir, int sizeMo) throws IOException {
    File f = File.createTempFile("diskspeed", ".tmp", dir);
    byte[] block = new byte[1024 * 1024];
    try {
      long t0 = System.nanoTime();
      FileOutputStream os = new FileOutputStream(f);
      try {
        for (int i = 0; i < sizeMo; i++) {
          os.write(block);
        }
        os.getFD().sync();
      }
      finally {
        os.close();
      }
      double s = (System.nanoTime() - t0) / 1e9;
      return sizeMo / Math.max(s, 1e-9);
    }
    finally {
      f.delete();
    }
  }
}
