// Stands in for the virtual-space engine's app-ops method proxies (the few this stand-in needs).
package com.elrozo.virtual.client.hook.proxies.appops;

import com.elrozo.virtual.client.hook.base.ReplaceFirstPkgMethodProxy;

class MethodProxies {
    static class CheckOperation extends ReplaceFirstPkgMethodProxy {
        CheckOperation() {
            super("checkOperation");
        }
    }

    static class NoteOperation extends ReplaceFirstPkgMethodProxy {
        NoteOperation() {
            super("noteOperation");
        }
    }
}
