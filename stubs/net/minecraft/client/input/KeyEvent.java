// Stand-in for Minecraft's KeyEvent: a key code (the game's numbering: A 4, V 25, Enter 40,
// Escape 41, Backspace 42, Delete 76, left Control 224, left Shift 225), a scancode and modifiers.
package net.minecraft.client.input;

/**
 * Minecraft uses GLFW codes instead, Escape being 256.
 */
public record KeyEvent(int key, int scancode, int modifiers) {}
