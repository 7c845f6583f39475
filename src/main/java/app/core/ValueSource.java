package app.core;

public interface ValueSource
{
    Object getValue();
    
    RC0 getState();
}
