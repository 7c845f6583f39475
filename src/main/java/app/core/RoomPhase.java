package app.core;

/** Step of the online-room screen: its menu, typing a room number, waiting in the room. */
public enum RoomPhase {
    MENU, TECLEAR, ESPERA
}
