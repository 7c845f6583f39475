package app.core;

public final class ActionCallback extends LambdaBase implements ValueMapper {
    public final int mode;
    public final HomeController controller;

    public ActionCallback(HomeController homeController, int i) {
        super(1);
        this.mode = i;
        this.controller = homeController;
    }

    @Override
    public final Object invoke(Object obj) {
        // Mode 0 opens the given DeviceType section. Any other mode expects a Boolean and shows
        // the chrome only when it is false.
        switch (this.mode) {
            case 0: {
                DeviceType modo = (DeviceType) obj;
                ZR.o(modo, "it");
                this.controller.openSection(modo);
                return ZL0.a;
            }
            default: {
                this.controller.setChromeVisible(!((Boolean) obj).booleanValue());
                return ZL0.a;
            }
        }
    }
}
