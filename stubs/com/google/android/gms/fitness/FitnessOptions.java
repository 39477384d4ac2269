// Stand-in for Google Fit's sign-in options (com.google.android.gms.fitness.FitnessOptions of
// play-services-fitness), which the registry does not serve. Only the members the app calls. It is
// the sign-in extension the served play-services-auth asks for: each data type added with read or
// write access implies the OAuth scope of its group ("fitness.body.write" for weight and body fat).
package com.google.android.gms.fitness;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class FitnessOptions implements GoogleSignInOptionsExtension {

    public static final int ACCESS_READ = 0;
    public static final int ACCESS_WRITE = 1;

    private final Set<Scope> scopes;

    private FitnessOptions(Set<Scope> scopes) {
        this.scopes = scopes;
    }

    public static Builder builder() {
        return new Builder();
    }

    static Scope scopeOf(DataType type, int access) {
        return new Scope("https://www.googleapis.com/auth/fitness." + type.getScopeGroup()
                + (access == ACCESS_WRITE ? ".write" : ".read"));
    }

    @Override
    public int getExtensionType() {
        return FITNESS;
    }

    @Override
    public Bundle toBundle() {
        return new Bundle();
    }

    @Override
    public List<Scope> getImpliedScopes() {
        return new ArrayList<>(scopes);
    }

    public static final class Builder {
        private final Set<Scope> scopes = new LinkedHashSet<>();

        public Builder addDataType(DataType type, int access) {
            scopes.add(scopeOf(type, access));
            return this;
        }

        public FitnessOptions build() {
            return new FitnessOptions(scopes);
        }
    }
}
