package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Firebase Remote Config's component registrar (firebase-config is not served): it makes the
 * remote-config component reachable through FirebaseApp.get(j4.l_2.class). Listed in the manifest under
 * com.google.firebase.components.ComponentDiscoveryService.
 */
public class RemoteConfigRegistrar implements ComponentRegistrar {
  @Override
  public List<Component<?>> getComponents() {
    // Needs only Context here; Firebase's registrar also requires FirebaseApp and installations.
    return Collections.singletonList(Component.builder(j4.l_2.class)
        .add(Dependency.required(Context.class))
        .factory(container -> new j4.l_2(container.get(Context.class)))
        .build());
  }
}
