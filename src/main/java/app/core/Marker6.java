package app.core;

// Marcador sin miembros propios.
public interface Marker6 {}
