package fr.callarex.deviceextend;

public interface MultixEmetteurProg {
}
