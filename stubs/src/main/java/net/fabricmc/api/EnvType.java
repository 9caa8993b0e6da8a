// Stand-in for Fabric Loader's EnvType (1.20.1, intermediary names): only what this mod uses.
package net.fabricmc.api;

public enum EnvType { CLIENT, SERVER }
